// Stand-in for VexView.
package lk.vexview.tag;

public record TagDirection(float angleX, float angleY, float angleZ, boolean forPlayer, boolean playerCanSee) {
}
