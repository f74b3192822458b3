/*
 * Supplies DefaultSettings objects as the elements this list entity creates, through a factory
 * step that subclasses can override.
 */
package com.renronor.share;

public class DefaultListSettingsProvider extends AbstractListEntity {

    @Override
    protected SerializableEntity createElement() {
        return newUnit();
    }

    protected DefaultSettings newUnit() {
        return new DefaultSettings();
    }

}
