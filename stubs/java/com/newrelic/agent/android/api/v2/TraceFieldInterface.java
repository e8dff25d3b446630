// Stand-in for New Relic's TraceFieldInterface (not served): a marker that instrumented activities implement.
package com.newrelic.agent.android.api.v2;

public interface TraceFieldInterface {
}
