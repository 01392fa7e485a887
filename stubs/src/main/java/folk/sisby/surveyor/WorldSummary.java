// Stand-in for Surveyor's WorldSummary: the world whose summary changed.
package folk.sisby.surveyor;

public final class WorldSummary {
}
