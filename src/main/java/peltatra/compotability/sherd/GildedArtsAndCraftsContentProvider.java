/*
 * Registers gilded pottery sherd items and matching pot patterns for a fixed list of
 * arts_and_crafts sherd names. Registration runs only when ModCompat reports both mods as loaded,
 * and each sherd type checks again through the platform service. Both registration passes read one
 * cached type list, and each type caches its item.
 */
package peltatra.compotability.sherd;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Supplier;

import net.darkhax.bookshelf.common.api.function.CachedSupplier;
import net.darkhax.bookshelf.common.api.registry.ContentProvider;
import net.darkhax.bookshelf.common.api.registry.adapters.GameRegistryAdapter;
import net.darkhax.bookshelf.common.api.service.Services;
import net.darkhax.bookshelf.common.impl.registry.adapter.PotPatternAdapter;
import net.minecraft.class_1792;

import peltatra.compotability.compat.ModCompat;

public class GildedArtsAndCraftsContentProvider implements ContentProvider {
	private static final String[] ARTS_AND_CRAFTS_SHERDS = {
		"roll",
		"ruined",
		"sus",
		"gateway",
		"finale",
		"empty"
	};

	/**
	 * Built on the first get and reused afterwards, so both registration passes walk the same six
	 * type objects.
	 */
	private static final Supplier<List<ArtsAndCraftsSherdType>> SHERD_TYPES = CachedSupplier.cache(() -> {
		List<ArtsAndCraftsSherdType> types = new LinkedList<>();
		for (String sherdType : ARTS_AND_CRAFTS_SHERDS) {
			types.add(new ArtsAndCraftsSherdType("arts_and_crafts", sherdType));
		}
		return types;
	});

	@Override
	public String namespace() {
		return "compotability";
	}

	@Override
	public boolean canLoad() {
		return ModCompat.isArtsAndCraftsLoaded() && ModCompat.isGildedSherdsLoaded();
	}

	@Override
	public void defineItems(GameRegistryAdapter<class_1792> registry) {
		for (ArtsAndCraftsSherdType type : SHERD_TYPES.get()) {
			// This second check asks the platform service directly for the owner mod and
			// gildedsherds, separately from the ModCompat gate in canLoad.
			if (type.canLoad()) {
				registry.add(type.itemId(), type.item());
			}
		}
	}

	@Override
	public void definePotPatterns(PotPatternAdapter registry) {
		for (ArtsAndCraftsSherdType type : SHERD_TYPES.get()) {
			if (type.canLoad()) {
				// Because item() is cached, the pattern is bound to the same instance that
				// defineItems registered.
				registry.addWithItem(type.patternPath(), type.item());
			}
		}
	}

	public static class ArtsAndCraftsSherdType {
		private final String owner;
		private final String name;
		private final CachedSupplier<class_1792> sherdItem;

		public ArtsAndCraftsSherdType(String owner, String name) {
			this.owner = owner;
			this.name = name;
			// The item is created lazily, with default properties, on the first call to item().
			this.sherdItem = CachedSupplier.cache(() -> new class_1792(new class_1792.class_1793()));
		}

		public boolean canLoad() {
			return Services.PLATFORM.isModLoaded(owner) && Services.PLATFORM.isModLoaded("gildedsherds");
		}

		public class_1792 item() {
			return this.sherdItem.get();
		}

		public String name() {
			return name;
		}

		/**
		 * For owner "arts_and_crafts" and name "roll", this gives "arts_and_crafts/roll".
		 */
		public String id() {
			return owner + "/" + name;
		}

		public String itemId() {
			// For "roll", this gives "gilded_roll_pottery_sherd"; the pattern path becomes
			// "arts_and_crafts/roll_pottery_pattern".
			return "gilded_" + name + "_pottery_sherd";
		}

		public String patternPath() {
			return "arts_and_crafts/" + name + "_pottery_pattern";
		}
	}
}
