// Stand-in for the map SDK's transit route query.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption extends RoutePlanOption<TransitRoutePlanOption> {

	/** The route found here does not depend on the city. */
	public TransitRoutePlanOption city(String city) {
		return this;
	}
}
