// Stand-in for the map SDK's map view. The SDK's renderer is not rebuilt: this view draws the
// map's overlays and located position as plain lines, icons and a dot on a plain background,
// around the map's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFE8EFD9);
		paint.setColor(0xFF1E64C8);
		paint.setStrokeWidth(6);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Nothing is drawn in the background, so there is nothing to pause or resume. */
	public void onPause() {
	}

	public void onResume() {
	}

	/** No native map is held, so there is nothing to release. */
	public void onDestroy() {
	}

	private PointF point(LatLng location) {
		// Pixels per degree at this zoom, on a 256-pixel world tile.
		float scale = (float) (256 * Math.pow(2, map.zoom) / 360);
		return new PointF(getWidth() / 2f + (float) (location.longitude - map.target.longitude) * scale,
				getHeight() / 2f - (float) (location.latitude - map.target.latitude) * scale);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (map.target == null) {
			return;
		}
		for (OverlayOptions overlay : map.getOverlays()) {
			if (overlay instanceof PolylineOptions) {
				List<LatLng> points = ((PolylineOptions) overlay).points;
				for (int i = 1; i < points.size(); i++) {
					PointF from = point(points.get(i - 1));
					PointF to = point(points.get(i));
					canvas.drawLine(from.x, from.y, to.x, to.y, paint);
				}
			} else {
				MarkerOptions marker = (MarkerOptions) overlay;
				Drawable icon = getResources().getDrawable(marker.icon.resourceId);
				PointF at = point(marker.position);
				int width = icon.getIntrinsicWidth();
				icon.setBounds((int) at.x - width / 2, (int) at.y - icon.getIntrinsicHeight(), (int) at.x + width / 2,
						(int) at.y);
				icon.draw(canvas);
			}
		}
		if (map.myLocationEnabled && map.getLocationData() != null) {
			PointF at = point(map.getLocationData());
			canvas.drawCircle(at.x, at.y, 10, paint);
		}
	}
}
