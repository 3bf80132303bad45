/*
 * Scans QR codes from the live camera preview. onResume opens the camera and registers this
 * activity for frames, each frame is decoded as luminance data, and the first successful decode
 * ends scanning. A web address is handed to a viewing activity and the screen closes; any other
 * text is shown in place. The camera field is shared by the lifecycle and surface callbacks:
 * onPause releases it and sets it to null, so surfaceCreated skips attaching a display when no
 * camera is open.
 */
package com.gq.jsph.mobilehospital.utils.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gq.jsph.mobilehospital.R;

import java.io.IOException;

/**
 * 扫一扫：从相机的预览帧中识别二维码。读到网址时像MapCall.loadUrl一样打开它并关闭本界面，
 * 读到其他文字时显示出来
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

	Camera camera;

	private SurfaceView preview;

	private TextView resultView;

	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		preview = (SurfaceView) findViewById(R.id.preview_view);
		resultView = (TextView) findViewById(R.id.scan_result);
		preview.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is cleared before release so no frame is delivered for a released
			// camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The whole frame is scanned, with zero offsets, the full preview size and no mirroring.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// A frame with no readable code is dropped and the next frame tries again.
			return;
		} finally {
			// Reset runs on success and failure alike, so the reader starts fresh for each frame.
			reader.reset();
		}
		camera.setPreviewCallback(null); // 读到第一个结果就停止识别
		String text = result.getText();
		if (text.startsWith("http://") || text.startsWith("https://")) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
			finish();
		} else {
			resultView.setText(text);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (camera != null) {
				camera.setPreviewDisplay(holder);
			}
		} catch (IOException e) {
			resultView.setText(e.getMessage());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
