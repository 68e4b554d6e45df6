/*
 * Wraps the view tree of the activity_old_track layout in one object with a typed field for each
 * of its named children, so callers reach views through fields rather than repeated lookups. A
 * caller gets an instance from inflate, which inflates the layout and hands the result to bind, or
 * calls bind directly on a view it already has. bind looks up every child id in a fixed order and
 * builds the object only when all of them are found. It throws when any one is missing, so a built
 * instance never holds a null field. After construction the instance holds only final references
 * and has no other state.
 */
package com.belvemex.developer.clearlink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvemex.developer.clearlink.R;

/**
 * Holds 55 view references in total: the root plus 54 child views, each final and set exactly once
 * by the private constructor. Instances come only from bind, directly or through inflate.
 */
public final class ActivityOldTrackBinding implements ViewBinding {
    /**
     * The inflated layout's root, returned by getRoot; bind casts its argument to this type, so
     * the layout's top element must be a PercentRelativeLayout.
     */
    @NonNull
    private final PercentRelativeLayout rootView;

    /**
     * These four Button fields, like every other child field, come from bind looking up an id
     * under the root; none of them is ever null once the object exists.
     */
    @NonNull
    public final Button buttonBack;

    @NonNull
    public final Button buttonSetup;

    @NonNull
    public final Button buttonStart;

    @NonNull
    public final Button buttonTitle;

    /**
     * The 23 EditText fields cover ten numbered name and phone pairs (First through Ten) plus
     * three personal fields (contact, group password, name). They are declared in alphabetical
     * order, not numeric order, so editTextEightName comes before editTextFirstName.
     */
    @NonNull
    public final EditText editTextEightName;

    @NonNull
    public final EditText editTextEightPhone;

    @NonNull
    public final EditText editTextFirstName;

    @NonNull
    public final EditText editTextFirstPhone;

    @NonNull
    public final EditText editTextFiveName;

    @NonNull
    public final EditText editTextFivePhone;

    @NonNull
    public final EditText editTextFourthName;

    @NonNull
    public final EditText editTextFourthPhone;

    @NonNull
    public final EditText editTextNineName;

    @NonNull
    public final EditText editTextNinePhone;

    @NonNull
    public final EditText editTextPersonalContact;

    @NonNull
    public final EditText editTextPersonalGroupPassword;

    @NonNull
    public final EditText editTextPersonalName;

    @NonNull
    public final EditText editTextSecondName;

    @NonNull
    public final EditText editTextSecondPhone;

    @NonNull
    public final EditText editTextSevenName;

    @NonNull
    public final EditText editTextSevenPhone;

    @NonNull
    public final EditText editTextSixName;

    @NonNull
    public final EditText editTextSixPhone;

    @NonNull
    public final EditText editTextTenName;

    @NonNull
    public final EditText editTextTenPhone;

    @NonNull
    public final EditText editTextThirdName;

    @NonNull
    public final EditText editTextThirdPhone;

    /**
     * Looked up by R.id.layout_bottom like any other child.
     */
    @NonNull
    public final LinearLayout layoutBottom;

    /**
     * A nested PercentRelativeLayout found by id under the root. ViewBindings.findChildViewById
     * searches the root's children, not the root itself, so this is a distinct view from rootView
     * even though both have the same type.
     */
    @NonNull
    public final PercentRelativeLayout percentRelativeLayout;

    /**
     * Looked up by R.id.scrollView, the same way as the other children.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * The TextView fields follow the same numbered name and phone pattern as the EditText fields,
     * with one difference. The fifth pair is textViewFiveContact and textViewFiveName, and there
     * is no textViewFivePhone, while editTextFivePhone does exist.
     */
    @NonNull
    public final TextView textViewEightName;

    @NonNull
    public final TextView textViewEightPhone;

    @NonNull
    public final TextView textViewFirstName;

    @NonNull
    public final TextView textViewFirstPhone;

    @NonNull
    public final TextView textViewFiveContact;

    @NonNull
    public final TextView textViewFiveName;

    @NonNull
    public final TextView textViewFourthName;

    @NonNull
    public final TextView textViewFourthPhone;

    /**
     * The only TextView outside the numbered and personal groups, looked up by
     * R.id.textView_message.
     */
    @NonNull
    public final TextView textViewMessage;

    @NonNull
    public final TextView textViewNineName;

    @NonNull
    public final TextView textViewNinePhone;

    @NonNull
    public final TextView textViewPersonalContact;

    @NonNull
    public final TextView textViewPersonalGroupPassword;

    @NonNull
    public final TextView textViewPersonalName;

    @NonNull
    public final TextView textViewSecondName;

    @NonNull
    public final TextView textViewSecondPhone;

    @NonNull
    public final TextView textViewSevenName;

    @NonNull
    public final TextView textViewSevenPhone;

    @NonNull
    public final TextView textViewSixName;

    @NonNull
    public final TextView textViewSixPhone;

    @NonNull
    public final TextView textViewTenName;

    @NonNull
    public final TextView textViewTenPhone;

    @NonNull
    public final TextView textViewThirdName;

    @NonNull
    public final TextView textViewThirdPhone;

    /**
     * Private, so bind is the only way in. The parameters are positional and share types (23
     * EditTexts, 24 TextViews), so the argument order in bind's constructor call must match this
     * list exactly. Swapping two same-typed arguments compiles but wires fields to the wrong
     * views.
     */
    private ActivityOldTrackBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull Button buttonBack, @NonNull Button buttonSetup, @NonNull Button buttonStart,
            @NonNull Button buttonTitle, @NonNull EditText editTextEightName,
            @NonNull EditText editTextEightPhone, @NonNull EditText editTextFirstName,
            @NonNull EditText editTextFirstPhone, @NonNull EditText editTextFiveName,
            @NonNull EditText editTextFivePhone, @NonNull EditText editTextFourthName,
            @NonNull EditText editTextFourthPhone, @NonNull EditText editTextNineName,
            @NonNull EditText editTextNinePhone, @NonNull EditText editTextPersonalContact,
            @NonNull EditText editTextPersonalGroupPassword, @NonNull EditText editTextPersonalName,
            @NonNull EditText editTextSecondName, @NonNull EditText editTextSecondPhone,
            @NonNull EditText editTextSevenName, @NonNull EditText editTextSevenPhone,
            @NonNull EditText editTextSixName, @NonNull EditText editTextSixPhone,
            @NonNull EditText editTextTenName, @NonNull EditText editTextTenPhone,
            @NonNull EditText editTextThirdName, @NonNull EditText editTextThirdPhone,
            @NonNull LinearLayout layoutBottom, @NonNull PercentRelativeLayout percentRelativeLayout,
            @NonNull ScrollView scrollView, @NonNull TextView textViewEightName,
            @NonNull TextView textViewEightPhone, @NonNull TextView textViewFirstName,
            @NonNull TextView textViewFirstPhone, @NonNull TextView textViewFiveContact,
            @NonNull TextView textViewFiveName, @NonNull TextView textViewFourthName,
            @NonNull TextView textViewFourthPhone, @NonNull TextView textViewMessage,
            @NonNull TextView textViewNineName, @NonNull TextView textViewNinePhone,
            @NonNull TextView textViewPersonalContact,
            @NonNull TextView textViewPersonalGroupPassword,
            @NonNull TextView textViewPersonalName, @NonNull TextView textViewSecondName,
            @NonNull TextView textViewSecondPhone, @NonNull TextView textViewSevenName,
            @NonNull TextView textViewSevenPhone, @NonNull TextView textViewSixName,
            @NonNull TextView textViewSixPhone, @NonNull TextView textViewTenName,
            @NonNull TextView textViewTenPhone, @NonNull TextView textViewThirdName,
            @NonNull TextView textViewThirdPhone) {
        // Plain field assignments with no checks. The non-null guarantee comes from bind having
        // tested every view before calling this constructor.
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonSetup = buttonSetup;
        this.buttonStart = buttonStart;
        this.buttonTitle = buttonTitle;
        this.editTextEightName = editTextEightName;
        this.editTextEightPhone = editTextEightPhone;
        this.editTextFirstName = editTextFirstName;
        this.editTextFirstPhone = editTextFirstPhone;
        this.editTextFiveName = editTextFiveName;
        this.editTextFivePhone = editTextFivePhone;
        this.editTextFourthName = editTextFourthName;
        this.editTextFourthPhone = editTextFourthPhone;
        this.editTextNineName = editTextNineName;
        this.editTextNinePhone = editTextNinePhone;
        this.editTextPersonalContact = editTextPersonalContact;
        this.editTextPersonalGroupPassword = editTextPersonalGroupPassword;
        this.editTextPersonalName = editTextPersonalName;
        this.editTextSecondName = editTextSecondName;
        this.editTextSecondPhone = editTextSecondPhone;
        this.editTextSevenName = editTextSevenName;
        this.editTextSevenPhone = editTextSevenPhone;
        this.editTextSixName = editTextSixName;
        this.editTextSixPhone = editTextSixPhone;
        this.editTextTenName = editTextTenName;
        this.editTextTenPhone = editTextTenPhone;
        this.editTextThirdName = editTextThirdName;
        this.editTextThirdPhone = editTextThirdPhone;
        this.layoutBottom = layoutBottom;
        this.percentRelativeLayout = percentRelativeLayout;
        this.scrollView = scrollView;
        this.textViewEightName = textViewEightName;
        this.textViewEightPhone = textViewEightPhone;
        this.textViewFirstName = textViewFirstName;
        this.textViewFirstPhone = textViewFirstPhone;
        this.textViewFiveContact = textViewFiveContact;
        this.textViewFiveName = textViewFiveName;
        this.textViewFourthName = textViewFourthName;
        this.textViewFourthPhone = textViewFourthPhone;
        this.textViewMessage = textViewMessage;
        this.textViewNineName = textViewNineName;
        this.textViewNinePhone = textViewNinePhone;
        this.textViewPersonalContact = textViewPersonalContact;
        this.textViewPersonalGroupPassword = textViewPersonalGroupPassword;
        this.textViewPersonalName = textViewPersonalName;
        this.textViewSecondName = textViewSecondName;
        this.textViewSecondPhone = textViewSecondPhone;
        this.textViewSevenName = textViewSevenName;
        this.textViewSevenPhone = textViewSevenPhone;
        this.textViewSixName = textViewSixName;
        this.textViewSixPhone = textViewSixPhone;
        this.textViewTenName = textViewTenName;
        this.textViewTenPhone = textViewTenPhone;
        this.textViewThirdName = textViewThirdName;
        this.textViewThirdPhone = textViewThirdPhone;
    }

    /**
     * Returns the same root view every time. This is the view an activity passes to
     * setContentView.
     */
    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The new tree's root gets no layout parameters
     * from a container.
     */
    @NonNull
    public static ActivityOldTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Core inflation path, used by the one-argument overload. It always inflates detached and then
     * attaches by hand if asked, so both cases run the same bind call on the same root.
     */
    @NonNull
    public static ActivityOldTrackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters suited
        // to parent, while leaving the attaching to the next step.
        View root = inflater.inflate(R.layout.activity_old_track, parent, false);
        // When attachToParent is true, parent is dereferenced here, so callers that ask for
        // attachment must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the layout's own root, not on parent. That root is what bind casts and
        // what getRoot later returns.
        return bind(root);
    }

    /**
     * Builds a binding from an existing tree whose root is a PercentRelativeLayout containing
     * every id listed below. Each lookup either yields a view or leaves the labeled block at once,
     * so later ids are not searched after the first miss.
     */
    @NonNull
    public static ActivityOldTrackBinding bind(@NonNull View rootView) {
        // Always holds the id most recently looked up. When a lookup fails, it still names the
        // missing view for the error built after the block.
        int id;
        // Leaving this labeled block by break skips the constructor call and falls through to the
        // exception. The only normal exit is the return at its end.
        missingId: {
            // Lookups run in a fixed order, and only the first missing id is reported. For
            // example, if button_back is found but button_setup is absent, id is R.id.button_setup
            // at the break. The error then names button_setup, even if button_start is also
            // missing.
            id = R.id.button_back;
            Button buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.button_setup;
            Button buttonSetup = ViewBindings.findChildViewById(rootView, id);
            if (buttonSetup == null) {
                break missingId;
            }

            id = R.id.button_start;
            Button buttonStart = ViewBindings.findChildViewById(rootView, id);
            if (buttonStart == null) {
                break missingId;
            }

            id = R.id.button_title;
            Button buttonTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonTitle == null) {
                break missingId;
            }

            // The 23 EditText ids are checked in the same alphabetical order as the fields,
            // starting with editText_eightName.
            id = R.id.editText_eightName;
            EditText editTextEightName = ViewBindings.findChildViewById(rootView, id);
            if (editTextEightName == null) {
                break missingId;
            }

            id = R.id.editText_eightPhone;
            EditText editTextEightPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextEightPhone == null) {
                break missingId;
            }

            id = R.id.editText_firstName;
            EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
            if (editTextFirstName == null) {
                break missingId;
            }

            id = R.id.editText_firstPhone;
            EditText editTextFirstPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextFirstPhone == null) {
                break missingId;
            }

            id = R.id.editText_fiveName;
            EditText editTextFiveName = ViewBindings.findChildViewById(rootView, id);
            if (editTextFiveName == null) {
                break missingId;
            }

            id = R.id.editText_fivePhone;
            EditText editTextFivePhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextFivePhone == null) {
                break missingId;
            }

            id = R.id.editText_fourthName;
            EditText editTextFourthName = ViewBindings.findChildViewById(rootView, id);
            if (editTextFourthName == null) {
                break missingId;
            }

            id = R.id.editText_fourthPhone;
            EditText editTextFourthPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextFourthPhone == null) {
                break missingId;
            }

            id = R.id.editText_nineName;
            EditText editTextNineName = ViewBindings.findChildViewById(rootView, id);
            if (editTextNineName == null) {
                break missingId;
            }

            id = R.id.editText_ninePhone;
            EditText editTextNinePhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextNinePhone == null) {
                break missingId;
            }

            id = R.id.editText_personalContact;
            EditText editTextPersonalContact = ViewBindings.findChildViewById(rootView, id);
            if (editTextPersonalContact == null) {
                break missingId;
            }

            id = R.id.editText_personalGroupPassword;
            EditText editTextPersonalGroupPassword = ViewBindings.findChildViewById(rootView, id);
            if (editTextPersonalGroupPassword == null) {
                break missingId;
            }

            id = R.id.editText_personalName;
            EditText editTextPersonalName = ViewBindings.findChildViewById(rootView, id);
            if (editTextPersonalName == null) {
                break missingId;
            }

            id = R.id.editText_secondName;
            EditText editTextSecondName = ViewBindings.findChildViewById(rootView, id);
            if (editTextSecondName == null) {
                break missingId;
            }

            id = R.id.editText_secondPhone;
            EditText editTextSecondPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextSecondPhone == null) {
                break missingId;
            }

            id = R.id.editText_sevenName;
            EditText editTextSevenName = ViewBindings.findChildViewById(rootView, id);
            if (editTextSevenName == null) {
                break missingId;
            }

            id = R.id.editText_sevenPhone;
            EditText editTextSevenPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextSevenPhone == null) {
                break missingId;
            }

            id = R.id.editText_sixName;
            EditText editTextSixName = ViewBindings.findChildViewById(rootView, id);
            if (editTextSixName == null) {
                break missingId;
            }

            id = R.id.editText_sixPhone;
            EditText editTextSixPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextSixPhone == null) {
                break missingId;
            }

            id = R.id.editText_tenName;
            EditText editTextTenName = ViewBindings.findChildViewById(rootView, id);
            if (editTextTenName == null) {
                break missingId;
            }

            id = R.id.editText_tenPhone;
            EditText editTextTenPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextTenPhone == null) {
                break missingId;
            }

            id = R.id.editText_thirdName;
            EditText editTextThirdName = ViewBindings.findChildViewById(rootView, id);
            if (editTextThirdName == null) {
                break missingId;
            }

            id = R.id.editText_thirdPhone;
            EditText editTextThirdPhone = ViewBindings.findChildViewById(rootView, id);
            if (editTextThirdPhone == null) {
                break missingId;
            }

            // The three container ids are checked after all EditTexts. A layout without
            // layout_bottom fails here before any TextView is searched.
            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            // This id must belong to a descendant of rootView. A root that itself carries
            // R.id.percentRelativeLayout would not satisfy this lookup.
            id = R.id.percentRelativeLayout;
            PercentRelativeLayout percentRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (percentRelativeLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // The 24 TextView ids come last, again in alphabetical order, ending with
            // textView_thirdPhone.
            id = R.id.textView_eightName;
            TextView textViewEightName = ViewBindings.findChildViewById(rootView, id);
            if (textViewEightName == null) {
                break missingId;
            }

            id = R.id.textView_eightPhone;
            TextView textViewEightPhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewEightPhone == null) {
                break missingId;
            }

            id = R.id.textView_firstName;
            TextView textViewFirstName = ViewBindings.findChildViewById(rootView, id);
            if (textViewFirstName == null) {
                break missingId;
            }

            id = R.id.textView_firstPhone;
            TextView textViewFirstPhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewFirstPhone == null) {
                break missingId;
            }

            id = R.id.textView_fiveContact;
            TextView textViewFiveContact = ViewBindings.findChildViewById(rootView, id);
            if (textViewFiveContact == null) {
                break missingId;
            }

            id = R.id.textView_fiveName;
            TextView textViewFiveName = ViewBindings.findChildViewById(rootView, id);
            if (textViewFiveName == null) {
                break missingId;
            }

            id = R.id.textView_fourthName;
            TextView textViewFourthName = ViewBindings.findChildViewById(rootView, id);
            if (textViewFourthName == null) {
                break missingId;
            }

            id = R.id.textView_fourthPhone;
            TextView textViewFourthPhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewFourthPhone == null) {
                break missingId;
            }

            id = R.id.textView_message;
            TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
            if (textViewMessage == null) {
                break missingId;
            }

            id = R.id.textView_nineName;
            TextView textViewNineName = ViewBindings.findChildViewById(rootView, id);
            if (textViewNineName == null) {
                break missingId;
            }

            id = R.id.textView_ninePhone;
            TextView textViewNinePhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewNinePhone == null) {
                break missingId;
            }

            id = R.id.textView_personalContact;
            TextView textViewPersonalContact = ViewBindings.findChildViewById(rootView, id);
            if (textViewPersonalContact == null) {
                break missingId;
            }

            id = R.id.textView_personalGroupPassword;
            TextView textViewPersonalGroupPassword = ViewBindings.findChildViewById(rootView, id);
            if (textViewPersonalGroupPassword == null) {
                break missingId;
            }

            id = R.id.textView_personalName;
            TextView textViewPersonalName = ViewBindings.findChildViewById(rootView, id);
            if (textViewPersonalName == null) {
                break missingId;
            }

            id = R.id.textView_secondName;
            TextView textViewSecondName = ViewBindings.findChildViewById(rootView, id);
            if (textViewSecondName == null) {
                break missingId;
            }

            id = R.id.textView_secondPhone;
            TextView textViewSecondPhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewSecondPhone == null) {
                break missingId;
            }

            id = R.id.textView_sevenName;
            TextView textViewSevenName = ViewBindings.findChildViewById(rootView, id);
            if (textViewSevenName == null) {
                break missingId;
            }

            id = R.id.textView_sevenPhone;
            TextView textViewSevenPhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewSevenPhone == null) {
                break missingId;
            }

            id = R.id.textView_sixName;
            TextView textViewSixName = ViewBindings.findChildViewById(rootView, id);
            if (textViewSixName == null) {
                break missingId;
            }

            id = R.id.textView_sixPhone;
            TextView textViewSixPhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewSixPhone == null) {
                break missingId;
            }

            id = R.id.textView_tenName;
            TextView textViewTenName = ViewBindings.findChildViewById(rootView, id);
            if (textViewTenName == null) {
                break missingId;
            }

            id = R.id.textView_tenPhone;
            TextView textViewTenPhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewTenPhone == null) {
                break missingId;
            }

            id = R.id.textView_thirdName;
            TextView textViewThirdName = ViewBindings.findChildViewById(rootView, id);
            if (textViewThirdName == null) {
                break missingId;
            }

            id = R.id.textView_thirdPhone;
            TextView textViewThirdPhone = ViewBindings.findChildViewById(rootView, id);
            if (textViewThirdPhone == null) {
                break missingId;
            }

            // Reached only when all 54 lookups succeeded. The cast of rootView happens here, after
            // the id checks. A tree that has every id but a root of another type therefore fails
            // with ClassCastException, not the missing-view error.
            return new ActivityOldTrackBinding((PercentRelativeLayout) rootView, buttonBack,
                    buttonSetup, buttonStart, buttonTitle, editTextEightName, editTextEightPhone,
                    editTextFirstName, editTextFirstPhone, editTextFiveName, editTextFivePhone,
                    editTextFourthName, editTextFourthPhone, editTextNineName, editTextNinePhone,
                    editTextPersonalContact, editTextPersonalGroupPassword, editTextPersonalName,
                    editTextSecondName, editTextSecondPhone, editTextSevenName, editTextSevenPhone,
                    editTextSixName, editTextSixPhone, editTextTenName, editTextTenPhone,
                    editTextThirdName, editTextThirdPhone, layoutBottom, percentRelativeLayout,
                    scrollView, textViewEightName, textViewEightPhone, textViewFirstName,
                    textViewFirstPhone, textViewFiveContact, textViewFiveName, textViewFourthName,
                    textViewFourthPhone, textViewMessage, textViewNineName, textViewNinePhone,
                    textViewPersonalContact, textViewPersonalGroupPassword, textViewPersonalName,
                    textViewSecondName, textViewSecondPhone, textViewSevenName, textViewSevenPhone,
                    textViewSixName, textViewSixPhone, textViewTenName, textViewTenPhone,
                    textViewThirdName, textViewThirdPhone);
        }
        // Turns the failing numeric id into its full resource name (package, type and entry), so
        // the message shows a readable identifier. This step can itself throw if the id does not
        // resolve in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, whose message names the first absent
        // id in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
