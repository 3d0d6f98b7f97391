package com.tuyasmart.stencil.event.type;

/**
 * Bus event without data.
 */
public class PersonalInfoEventModel {
}
