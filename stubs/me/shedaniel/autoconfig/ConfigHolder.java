// Stand-in for AutoConfig's ConfigHolder, a small working replacement: see README.
package me.shedaniel.autoconfig;

public interface ConfigHolder<T extends ConfigData> {
    T getConfig();

    /** Writes the config to its file. */
    void save();
}
