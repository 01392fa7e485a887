// Stand-in for Bookshelf's Services: the platform helper, answering from the loader.
package net.darkhax.bookshelf.common.api.service;

import net.fabricmc.loader.api.FabricLoader;

public final class Services {
    public static final Services PLATFORM = new Services();

    private Services() {
    }

    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }
}
