/* Stand-in for the navigation engine's route request (com.didi.hawiinav.outer.json.RouteRequest). */
package com.didi.hawiinav.outer.json;

public class RouteRequest {
}
