// Stands in for AChartEngine's chart view (org.achartengine.GraphicalView), which Maven Central
// does not serve; only the type is needed, for IDemoChart.executeView.
package org.achartengine;

import android.content.Context;
import android.view.View;

public class GraphicalView extends View {

    /**
     * Unlike AChartEngine's constructor, this one takes no chart, and the view draws nothing.
     */
    public GraphicalView(Context context) {
        super(context);
    }
}
