package unnamed;

/**
 * Bus event: the user asked to log out.
 */
public class LogoutRequestEvent {
}
