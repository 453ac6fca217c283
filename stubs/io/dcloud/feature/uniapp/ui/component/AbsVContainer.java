// Stand-in for the uni-app runtime: a component that holds others.
package io.dcloud.feature.uniapp.ui.component;

public class AbsVContainer {
}
