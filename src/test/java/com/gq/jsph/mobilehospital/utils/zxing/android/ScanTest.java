/*
 * Checks the QR scan started from the web page's "Util" JavaScript interface, with no real camera.
 * It builds an NV21 preview frame holding a QR code and feeds it to the scanner's camera through
 * the Robolectric shadow. Plain text is shown on the scanner screen, and a URL is opened with
 * ACTION_VIEW, which closes the scanner. Without the camera permission, only a toast is shown.
 */
package com.gq.jsph.mobilehospital.utils.zxing.android;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.js.Util;
import com.gq.jsph.mobilehospital.ui.main.MainActivity;
import com.gq.jsph.mobilehospital.widget.MyWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** A camera preview frame (NV21) showing the text as a QR code. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is square, so its side is the shorter edge of the preview.
        int side = Math.min(size.width, size.height);
        // The UTF-8 hint is needed for the Chinese text in the first scan to survive encoding.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 is a full-size luma plane followed by a half-size chroma plane; for 640x480 that is
        // 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma; the luma bytes are written below.
        Arrays.fill(data, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the top-left square carries the code; the rest of the frame is white.
                boolean dark = x < side && y < side && code.get(x, y);
                data[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }

    private static CaptureActivity scanner(MainActivity main) {
        // Takes the intent that orCodeScan started and builds the scanner from it, so the scanner
        // gets the same extras.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
    }

    @Test
    public void scanNeedsTheCameraThenReadsAFrame() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The interface object is read from the web view's shadow and called directly, as the
        // page's script would.
        Util util = (Util) shadowOf((MyWebView) main.findViewById(R.id.web_view)).getJavascriptInterface("Util");
        util.orCodeScan();
        // Without the camera permission, a toast is shown in place of the scanner.
        assertEquals("请至设置中打开相机权限！", ShadowToast.getTextOfLatestToast());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        util.orCodeScan();
        CaptureActivity textScanner = scanner(main);
        shadowOf(textScanner.camera).invokePreviewCallback(frame(textScanner.camera, "挂号单 0101-0104-1"));
        assertEquals("挂号单 0101-0104-1", ((TextView) textScanner.findViewById(R.id.scan_result)).getText().toString());
        // Text that is not a URL is shown, and the scanner stays open.
        assertFalse(textScanner.isFinishing());

        util.orCodeScan();
        CaptureActivity urlScanner = scanner(main);
        shadowOf(urlScanner.camera).invokePreviewCallback(frame(urlScanner.camera, "http://app.hospital.example/report"));
        Intent opened = shadowOf(urlScanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://app.hospital.example/report", opened.getDataString());
        // A URL result is handed to a viewer and the scanner closes.
        assertTrue(urlScanner.isFinishing());
    }
}
