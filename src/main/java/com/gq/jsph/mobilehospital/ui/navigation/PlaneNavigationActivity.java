/*
 * Shows the hospital plan image so the user can zoom it and tap on it, and keeps the building
 * regions that the plan is divided into. onCreate decodes a downsampled bitmap from the plan
 * resource, puts it in the ImageView and attaches PhotoViewAttacher for pinch zoom and taps. It
 * reads the regions from the building_region XML resource only after the bitmap has loaded. The
 * back and search buttons go to NavigationClickListener, and taps on the image go to
 * PhotoTapListener. Both listeners are given this activity, and regions, searchInput, mapWidth,
 * mapHeight and openBuildingIntroduce are package-visible for them.
 */
package com.gq.jsph.mobilehospital.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gq.jsph.mobilehospital.ERPApp;
import com.gq.jsph.mobilehospital.R;
import com.gq.jsph.mobilehospital.model.building.BuildingRegion;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PlaneNavigationActivity extends Activity {
	private Bitmap mapBitmap;
	private PhotoViewAttacher photoAttacher;
	/**
	 * Stays null when the bitmap fails to load, because loadRegions is then never called.
	 */
	List regions;
	EditText searchInput;
	private ImageView mapImage;
	/** The plan's size in its own pixels, which the regions are given in, at any sample size. */
	int mapWidth;
	int mapHeight;

	/**
	 * Decodes the plan image as RGB_565, which takes half the memory of ARGB_8888, sampled down by
	 * its size (read first) against the screen's. Returns null if decoding throws, and the stream
	 * is closed in every case.
	 */
	private Bitmap loadMapBitmap() {
		Bitmap bitmap = null;
		InputStream stream = getResources().openRawResource(
				R.drawable.hospital_plane_map);
		try {
			// The longer screen side is the decode target, so the result does not depend on the
			// device's orientation.
			int screenLongSide = ERPApp.getScreenHeight() > ERPApp.getScreenWidth() ? ERPApp.getScreenHeight() : ERPApp
					.getScreenWidth();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// This bounds-only pass fills outWidth and outHeight without decoding any pixels.
			BitmapFactory.decodeStream(stream, null, options);
			// Rewinds the same stream for the real decode. If the reset throws, the catch below
			// runs and null is returned.
			stream.reset();
			int imageWidth = options.outWidth;
			int imageHeight = options.outHeight;
			// The full-size width and height are stored before sampling. Region coordinates
			// therefore stay in full-image pixels, whatever inSampleSize turns out to be.
			mapWidth = imageWidth;
			mapHeight = imageHeight;
			options.inDither = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inSampleSize = 1;
			// Skips the division when the bounds pass failed (size 0) or the screen size is
			// unknown, so inSampleSize stays 1.
			if ((imageWidth != 0) && (imageHeight != 0) && (screenLongSide != 0))
				options.inSampleSize = ((imageWidth / screenLongSide + imageHeight / screenLongSide) / 2);
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeStream(stream, null, options);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context,
				PlaneNavigationActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Passes null as the last argument, where the search list passes the user's search text.
	 */
	final void openBuildingIntroduce(BuildingRegion region) {
		BuildingIntroduceActivity.start(this, region.getName(), region.getId(), null);
	}

	/**
	 * One listener handles both the back button and the search button.
	 */
	private View.OnClickListener clickListener = new NavigationClickListener(this);

	/**
	 * Walks the XML events. Each "main" start tag builds a region from its rect attribute, or from
	 * vertexs if rect is absent; a tag with neither builds nothing. The region is added at the
	 * next end tag and then cleared, so no region is added twice. If parsing fails, the regions
	 * read so far are returned.
	 */
	private List loadRegions() {
		List buildingRegions = new ArrayList();
		BuildingRegion region = null;
		XmlResourceParser parser = getResources().getXml(
				R.xml.building_region);
		try {
			String tag = null;
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					tag = parser.getName();
					if (tag.equals("main")) {
						String buildId = parser.getAttributeValue(null, "id");
						String buildName = parser.getAttributeValue(null,
								"name");

						String rect = parser.getAttributeValue(null, "rect");
						if (rect != null) {
							region = new BuildingRegion(buildId, buildName,
									rect);
						} else {
							String vertexsString = parser.getAttributeValue(
									null, "vertexs");

							if (vertexsString != null) {
								region = new BuildingRegion(buildId, buildName,
										vertexsString);
							}
						}
					}
				} else if (parser.getEventType() == XmlPullParser.END_TAG) {
					if (region != null) {
						buildingRegions.add(region);
						region = null;
					}
				}
				parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		return buildingRegions;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_plane_navigation);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.building_navigation_text);

		mapImage = (ImageView) findViewById(R.id.plane_map);
		findViewById(R.id.back).setOnClickListener(clickListener);
		searchInput = (EditText) findViewById(R.id.search_input);
		findViewById(R.id.search).setOnClickListener(clickListener);
		// Hides the settings panel in the shared title bar.
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		// Throwable is caught here because loadMapBitmap catches only Exception. An
		// OutOfMemoryError during decoding therefore reaches this point and shows the failure
		// toast.
		try {
			mapBitmap = loadMapBitmap();
			mapImage.setImageBitmap(mapBitmap);
		} catch (Throwable e) {
			Toast.makeText(this, R.string.load_image_failed, Toast.LENGTH_LONG)
					.show();
		}
		// Without a bitmap there is no zoom, no tap handling and no regions, so photoAttacher and
		// regions stay null.
		if (mapBitmap != null) {
			photoAttacher = new PhotoViewAttacher(mapImage);
			photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
			regions = loadRegions();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the attacher before recycling the bitmap. Recycling frees the pixel memory at
		// once instead of waiting for garbage collection.
		if (photoAttacher != null) {
			photoAttacher.cleanup();
		}
		if (mapBitmap != null) {
			mapBitmap.recycle();
		}
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		// The analytics session pause here is paired with the resume in onResume.
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
