// Stand-in for the map SDK's location callback.
package com.baidu.location;

import android.location.Location;

public interface BDLocationListener {

	void onReceiveLocation(Location location);
}
