package com.evritor.community.notice;

import com.evritor.community.BaseFragment;
import com.evritor.community.di.HasComponent;

/**
 * Base of the notice fragments: the component comes from the activity that holds it.
 */
public abstract class NoticeBaseFragment extends BaseFragment {

    /**
     * Throws ClassCastException unless the activity implements HasComponent and its component is a
     * componentType.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponet(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponet());
    }
}
