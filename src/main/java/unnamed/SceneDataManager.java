/*
 * Static accessor that returns the SceneCacheDataManager singleton itself, so both names reach the
 * same cached scene data.
 */
package unnamed;

import com.tuya.smart.scene.base.manager.SceneCacheDataManager;

/**
 * The scene cache under its other name: the one SceneCacheDataManager.
 */
public class SceneDataManager {

    public static SceneCacheDataManager getInstance() {
        return SceneCacheDataManager.getInstance();
    }
}
