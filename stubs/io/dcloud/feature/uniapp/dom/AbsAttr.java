// Stand-in for the uni-app runtime: the attributes that a page sets on a component.
package io.dcloud.feature.uniapp.dom;

public class AbsAttr {
}
