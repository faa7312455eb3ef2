// Stand-in for AutoConfig's ConfigData, a small working replacement: see README.
package me.shedaniel.autoconfig;

/**
 * Lacks validatePostLoad, which AutoConfig's ConfigData declares.
 */
public interface ConfigData {
}
