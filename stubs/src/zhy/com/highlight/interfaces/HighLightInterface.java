// Stand-in for the zhy.com.highlight guide-overlay library (not served): only the members the app calls.
package zhy.com.highlight.interfaces;

import android.view.View;

import zhy.com.highlight.view.HightLightView;

/**
 * Callbacks of the guide overlay.
 */
public interface HighLightInterface {

    /**
     * Called each time a step is shown, with the overlay, the highlighted view and the step's tip view.
     */
    interface OnNextCallback {
        void onNext(HightLightView hightLightView, View targetView, View tipView);
    }
}
