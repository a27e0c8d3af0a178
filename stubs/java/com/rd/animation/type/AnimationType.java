// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview), which no registry serves.
package com.rd.animation.type;

/** How the selection moves between dots; this stand-in draws every type as a plain jump. */
public enum AnimationType {
    /**
     * Only two of the library's animation types are declared here.
     */
    NONE, THIN_WORM
}
