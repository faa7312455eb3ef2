// Stand-in for AutoConfig's @ConfigEntry annotations, a small working replacement: see README.
package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface ConfigEntry {
    interface Gui {
        /**
         * Has no count element, unlike AutoConfig's Tooltip.
         */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.FIELD)
        @interface Tooltip {
        }
    }
}
