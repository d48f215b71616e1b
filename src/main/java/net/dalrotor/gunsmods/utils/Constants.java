/*
 * Holds the server's base address and the path of the mods JSON on it.
 */
package net.dalrotor.gunsmods.utils;

/**
 * класс констант проекта
 */

public class Constants {
    public static final String BASE_URL = "https://apps.example";
    public static final String GUN_MODS_URL = "/projects/gunmods/gunmods.json";

}
