// Stand-in for New Relic's @Instrumented (not served): marks a class as instrumented.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Instrumented {
}
