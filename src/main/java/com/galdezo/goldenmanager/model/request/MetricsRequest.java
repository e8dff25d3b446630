/*
 * Request body that Gson writes with its single Metric under the JSON key "metric". It can be
 * built through either constructor or through the nested builder returned by builder().
 */
package com.galdezo.goldenmanager.model.request;

import com.google.gson.annotations.SerializedName;
import com.galdezo.goldenmanager.model.Metric;

import lombok.ToString;

public class MetricsRequest {

    @SerializedName("metric")
    private Metric metric;

    public static MetricsRequestBuilder builder() {
        return new MetricsRequestBuilder();
    }

    public MetricsRequest(Metric metric) {
        this.metric = metric;
    }

    public MetricsRequest() {
    }

    @ToString
    public static class MetricsRequestBuilder {
        private Metric metric;

        /**
         * The builder's constructor is package-private, so outside code gets a builder through
         * MetricsRequest.builder().
         */
        MetricsRequestBuilder() {
        }

        public MetricsRequest build() {
            // Each call makes a new request. If metric() was never called, the request holds null.
            return new MetricsRequest(this.metric);
        }

        public MetricsRequestBuilder metric(Metric metric) {
            this.metric = metric;
            return this;
        }
    }
}
