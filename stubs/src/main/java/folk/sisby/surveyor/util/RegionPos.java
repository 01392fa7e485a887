// Stand-in for Surveyor's RegionPos.
package folk.sisby.surveyor.util;

public record RegionPos(int x, int z) {
}
