package unnamed;

/**
 * A module of the app that ModuleAppManager loads by class name.
 */
public abstract class AppModule {
}
