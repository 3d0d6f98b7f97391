/*
 * Singleton built with a fixed table. Each application class name maps to the route names it
 * serves, and each pipeline name maps to the class names it runs, which ModuleClassLoader can
 * resolve by name. The constructor leaves the event map empty. The getters return the live
 * HashMaps, so an entry added by any caller is seen by every later caller.
 */
package unnamed;

import com.tuya.smart.framework.config.EventModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's module table: route apps with their route names, module events, and the classes each
 * pipeline runs.
 */
public class ModuleConfigManager {
    private static final ModuleConfigManager INSTANCE = new ModuleConfigManager();

    private final Map<String, List<String>> moduleNames = new HashMap<>();
    private final Map<String, List<EventModule>> moduleEvents = new HashMap<>();
    private final Map<String, List<String>> pipeLines = new HashMap<>();

    private ModuleConfigManager() {
        // Arrays.asList lists are fixed-size: a caller may replace a module's list in the map, but
        // adding a route to it throws.
        moduleNames.put("com.tuya.smart.hometab.tv.HomeApp", Arrays.asList("home", "hometab"));
        moduleNames.put("com.tuya.smart.fcmpush.FcmApp", Arrays.asList("fcm_push"));
        moduleNames.put("unnamed.PanelActionApp", Arrays.asList("panelAction"));
        moduleNames.put("com.tuya.smart.login.LoginApp", Arrays.asList("login_register", "login_registerstyle1"));
        pipeLines.put("PIPE_LINE_APPLICATION_SYNC", Arrays.asList("com.tuya.smart.rnplugin.rnpluginapi.FrescoInitPipleLine"));
        pipeLines.put("PIPE_LINE_APPLICATION_ASYNC", Arrays.asList("com.tuya.smart.hometab.tv.TVBackAppWatch"));
        // Present with an empty, growable list, so a lookup of this pipeline finds no classes
        // rather than null.
        pipeLines.put("PIPE_LINE_TAB_LAUNCHER_STARTED", new ArrayList<String>());
    }

    public static ModuleConfigManager getInstance() {
        return INSTANCE;
    }

    public Map<String, List<String>> getModuleNames() {
        return moduleNames;
    }

    public Map<String, List<EventModule>> getModuleEvents() {
        return moduleEvents;
    }

    public Map<String, List<String>> getPipeLines() {
        return pipeLines;
    }
}
