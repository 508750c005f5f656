package ralberen.options;

import ralberen.container.Container;

/**
 * The container a resource filter reads from (ralberen.container.Container).
 */
public interface ResourceOptions extends Container {
}
