// Stand-in for the uni-app runtime: what a page declares for one component.
package io.dcloud.feature.uniapp.ui.action;

import io.dcloud.feature.uniapp.dom.AbsAttr;

public class AbsComponentData {
    private final AbsAttr attrs = new AbsAttr();

    public AbsAttr getAttrs() {
        return attrs;
    }
}
