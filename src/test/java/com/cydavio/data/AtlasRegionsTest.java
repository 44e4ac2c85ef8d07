/*
 * Checks that every texture region named by a literal string in the main sources exists in the
 * packed atlases of all four density buckets. namesInCode scans src/main/java with regular
 * expressions. The test then merges each bucket's jpg and png packs through TestAtlas.data and
 * asserts that each name is there.
 */
package com.cydavio.data;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;

public class AtlasRegionsTest {

	/** Every region name the code looks up: findRegion, createSprite, and animation frames. */
	private static Set<String> namesInCode() throws Exception {
		Set<String> names = new TreeSet<String>();
		// Only literal names made of word characters match. Names built at run time are not
		// collected.
		Pattern lookup = Pattern.compile("(findRegion|createSprite)\\(\"(\\w+)\"\\)");
		// Frames are numbered from 1 up to the count. For example, loadAnimSprites("Run", 3) adds
		// Run1, Run2 and Run3.
		Pattern frames = Pattern.compile("loadAnimSprites\\(\"(\\w+)\", *(\\d+)\\)");
		for (File f : Files.walk(new File("src/main/java").toPath()).map(p -> p.toFile())
				.filter(f -> f.getName().endsWith(".java")).toArray(File[]::new)) {
			String code = new String(Files.readAllBytes(f.toPath()), "UTF-8");
			Matcher m = lookup.matcher(code);
			while (m.find())
				names.add(m.group(2));
			m = frames.matcher(code);
			while (m.find())
				for (int i = 1; i <= Integer.parseInt(m.group(2)); i++)
					names.add(m.group(1) + i);
		}
		return names;
	}

	@Test
	public void everyBucketHoldsEveryRegionTheScreensAskFor() throws Exception {
		Set<String> wanted = namesInCode();
		// Makes sure the scan found names, since an empty set would let every bucket pass.
		assertTrue(wanted.contains("StarPlatform20") && wanted.contains("SplashScreen"));
		for (String dpi : new String[] { "ldpi", "mdpi", "hdpi", "xdpi" }) {
			Set<String> packed = new HashSet<String>();
			// A name may be in either pack, so the two packs are merged before the check.
			for (String kind : new String[] { "jpg", "png" })
				for (TextureAtlasData.Region r : TestAtlas.data(kind, dpi).getRegions())
					packed.add(r.name);
			for (String name : wanted)
				assertTrue(dpi + " lacks " + name, packed.contains(name));
		}
	}
}
