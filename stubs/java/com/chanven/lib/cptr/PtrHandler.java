/* Stand-in for the chanven Ultra-Pull-To-Refresh PtrHandler (not served): what a PtrFrameLayout asks before and tells when a refresh starts. */
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    /** Whether a pull down may start a refresh now; {@code header} is null in this stand-in. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** A refresh started; the handler ends it with {@link PtrFrameLayout#refreshComplete()}. */
    void onRefreshBegin(PtrFrameLayout frame);
}
