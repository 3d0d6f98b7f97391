package com.tuya.smart.scene.base.bean;

/**
 * An entry of the scene page's menu.
 */
public class SceneMenuBean {
}
