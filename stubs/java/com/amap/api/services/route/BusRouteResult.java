// Stand-in for the AMap search SDK (com.amap.api:search), which no registry serves.
package com.amap.api.services.route;

/** A result kind of RouteSearch's listener; this stand-in searches drive routes only. */
public class BusRouteResult {
}
