// Stand-in for VexView.
package lk.vexview.tag.components;

import lk.vexview.tag.TagDirection;

public record VexImageTag(String name, double x, double y, double z, String url, int width, int height, float xs, float ys, TagDirection direction) {
}
