package unnamed;

/**
 * Bus event: the user picked another family.
 */
public class FamilyChangedEvent {
}
