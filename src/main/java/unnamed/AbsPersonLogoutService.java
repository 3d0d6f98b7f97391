package unnamed;

/**
 * The log-out dialog service.
 */
public abstract class AbsPersonLogoutService extends BaseService {
}
