/*
 * Stand-in for the outside DraggableGridView, which no registry serves: FragmentD only declares a
 * field of this type and never sets or uses it, so the type is all there is.
 */
package com.animoto.android.views;

public class DraggableGridView {
}
