/*
 * Singleton whose loadClass resolves a fully qualified name through the class loader that loaded
 * this class. The true argument also initializes the class, and unknown names throw
 * ClassNotFoundException.
 */
package unnamed;

/**
 * Loads module, pipeline and service classes by name with the app's class loader.
 */
public class ModuleClassLoader {
    private static final ModuleClassLoader INSTANCE = new ModuleClassLoader();

    public static ModuleClassLoader getInstance() {
        return INSTANCE;
    }

    public Class<?> loadClass(String className) throws ClassNotFoundException {
        return Class.forName(className, true, ModuleClassLoader.class.getClassLoader());
    }
}
