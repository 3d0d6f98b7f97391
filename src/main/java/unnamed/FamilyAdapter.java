package unnamed;

/**
 * The family picker's former list adapter; FamilyListActivity only keeps a field of this type.
 */
public class FamilyAdapter {
}
