/*
 * Reports a feed request of a screen's list (its scene) once it is answered: the request id and how
 * many items came.
 */
package com.elbebex.feed.exposure.report;

import com.elbebex.feed.core.model.ReportParams;

public class ExposureCallback {
    private final ReportParams params;
    private final String scene;

    public ExposureCallback(ReportParams params, String scene) {
        this.params = params;
        this.scene = scene;
    }

    public void onResponse(String requestId, int count) {
        ExposureInfo info = ExposureInfo.builder().setScene(scene).setRequestId(requestId).setCount(count).build();
        ExposureReporter.getInstance().reportPage(params, info);
    }
}
