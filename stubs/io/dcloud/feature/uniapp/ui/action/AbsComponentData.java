// Stand-in for the DCloud uni-app host SDK: the attributes the page gives a component.
package io.dcloud.feature.uniapp.ui.action;

import java.util.HashMap;
import java.util.Map;

public class AbsComponentData {

    public static final class Attrs {
        private final Map<String, Object> attr;

        Attrs(Map<String, Object> attr) {
            this.attr = attr;
        }

        public Map<String, Object> getAttr() {
            return attr;
        }
    }

    private final Attrs attrs;

    public AbsComponentData(Map<String, Object> attr) {
        attrs = new Attrs(new HashMap<>(attr));
    }

    public Attrs getAttrs() {
        return attrs;
    }
}
