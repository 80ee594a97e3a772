// Stand-in for the SVGA player's parsed animation, written from the app's calls. The stand-in
// decodes nothing, so every entity is an empty animation (no frames).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
