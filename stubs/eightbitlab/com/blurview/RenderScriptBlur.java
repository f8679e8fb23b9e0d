// Stand-in for BlurView's RenderScriptBlur (eightbitlab.com.blurview library): names the algorithm; no blur is computed.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
