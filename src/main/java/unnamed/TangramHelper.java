/*
 * Caches the first non-null TangramApiService found through AppContextProvider and reads string
 * values from its "oem:config" path, returning the caller's fallback when no service is found.
 */
package unnamed;

import com.tuya.smart.tuyatangramapi.TangramApiService;

import java.util.concurrent.atomic.AtomicReference;

public final class TangramHelper {

    private static AtomicReference<TangramApiService> cachedService = new AtomicReference<>();

    public static TangramApiService getService() {
        if (cachedService.get() == null) {
            TangramApiService service = (TangramApiService) AppContextProvider.getManager()
                    .findService(TangramApiService.class.getName());
            if (service != null) {
                // compareAndSet keeps whichever service was stored first if two threads look it up
                // at once.
                cachedService.compareAndSet(null, service);
            }
        }
        return cachedService.get();
    }

    public static String getOemConfig(String key, String fallback) {
        TangramApiService service = getService();
        if (service != null) {
            return service.path("oem:config")
                    .valueString(key, fallback);
        }
        return fallback;
    }
}
