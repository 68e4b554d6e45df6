/*
 * Finds each generated binding class in the compiled output, calls its static inflate, and
 * collects every failure so that one run reports all broken layouts together.
 */
package com.belvemex.developer.clearlink;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every checked-in binding inflates its layout: a bound view that is missing or of another type
 * makes its bind() throw.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Reads compiled classes from disk, relative to the working directory; if that folder is
        // absent, list() returns null and the sort below throws.
        String[] names = new File("target/classes/com/belvemex/developer/clearlink/databinding")
                .list((dir, name) -> name.endsWith("Binding.class"));
        // Sorting keeps the failure report in the same order on every file system.
        Arrays.sort(names);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> binding = Class.forName("com.belvemex.developer.clearlink.databinding."
                    + name.replace(".class", ""));
            try {
                // inflate is static, so the receiver is null; an error inside it comes wrapped in
                // InvocationTargetException, and its cause is what gets reported.
                binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // Pins the count, so adding or removing a layout without updating this number fails here.
        assertEquals(100, names.length);
        // Joining an empty list gives "", so this passes only when nothing failed, and otherwise
        // prints each failing binding.
        assertEquals("", String.join("\n", failures));
    }
}
