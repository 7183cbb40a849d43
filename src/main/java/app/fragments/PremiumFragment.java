/*
 * Implements a subscription screen with a monthly and a yearly plan. A BillingHelper is created in
 * onViewCreated or onResume and ended and dropped in onStop. When the connection is ready it
 * queries both product ids, and the result is posted to the UI thread into showPrices. showPrices
 * fills in prices and the yearly discount, and decides trial eligibility. selectedPlan (1 monthly,
 * 2 yearly) drives both the button and note text and which product launchPurchase buys; purchase
 * callbacks are moved to the UI thread to hide progress and show an info or error panel.
 */
package app.fragments;

import app.binding.DetailCardBinding;

import app.ui.base.BaseFragment;

import app.ui.util.UiHelper;

import billing.BillingHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PremiumFragment extends BaseFragment {
	private BillingHelper billingHelper;
    private DetailCardBinding binding;
	/**
	 * Either 1 for monthly or 2 for yearly; it starts on yearly, matching the initial text from
	 * updatePlanText.
	 */
	int selectedPlan = 2;
	/**
	 * Stays true until showPrices finds the yearly product with a single offer; it is never set
	 * back to true.
	 */
	boolean trialEligible = true;

	/**
	 * The tapped card gets the selected background and the other card the plain one; the yearly
	 * handler mirrors this.
	 */
	private void selectMonthlyPlan(View view) {
		selectedPlan = 1;
		updatePlanText();
		view.setBackground(ResourcesCompat.getDrawable(getResources(), 2131230853, getContext().getTheme()));
		binding.yearlyPlanCard.setBackground(ResourcesCompat.getDrawable(getResources(), 2131230852, getContext().getTheme()));
		UiHelper.vibrateLong(getActivity());
	}

	private void selectYearlyPlan(View view) {
		selectedPlan = 2;
		updatePlanText();
		view.setBackground(ResourcesCompat.getDrawable(getResources(), 2131230853, getContext().getTheme()));
		binding.monthlyPlanCard.setBackground(ResourcesCompat.getDrawable(getResources(), 2131230852, getContext().getTheme()));
		UiHelper.vibrateLong(getActivity());
	}

	private void closeScreen(View view) {
		getActivity().onBackPressed();
	}

	/**
	 * The progress bar stays visible until a purchase callback hides it.
	 */
	private void launchPurchase(View view) {
		binding.progressBar.setVisibility(View.VISIBLE);
		if (selectedPlan==1)
			billingHelper.launchPurchaseFlow(getString(2131886470));
		else
			billingHelper.launchPurchaseFlow(getString(2131886471));
	}

	private void restorePurchases(View view) {
		binding.progressBar.setVisibility(View.VISIBLE);
		UiHelper.vibrateLong(getActivity());
		billingHelper.restorePurchases(); }

	
	/**
	 * For each product, the first pricing phase of the first offer is taken; the monthly price
	 * goes to dateText and the yearly price to typeText. A null or empty list changes nothing, and
	 * the progress bar stays visible.
	 */
	private void showPrices(List<ProductDetails> list) {
		if (list != null && list.size() > 0) {
			ProductDetails.PricingPhase monthPrice = null;
			ProductDetails.PricingPhase yearPrice = null;
			for (ProductDetails productDetails : list) {
				ProductDetails.PricingPhase offerDetail = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
				if (productDetails.getProductId().equals(getString(2131886470))) {
					binding.dateText.setText(offerDetail.getFormattedPrice());
					monthPrice = offerDetail;
				}
				else if (productDetails.getProductId().equals(getString(2131886471))) {
			
					// If every offer has an offer id, offerDetail keeps the first phase of the
					// first offer.
					List<ProductDetails.SubscriptionOfferDetails> offerList = productDetails.getSubscriptionOfferDetails();
						// with several offers, use the first one without an offer id
						if (offerList.size() > 1) {
							for (ProductDetails.SubscriptionOfferDetails offer : offerList) {
								if (offer.getOfferId()!=null)
									continue;
								else {
									offerDetail = offer.getPricingPhases().getPricingPhaseList().get(0);
									break;
								}
							}
						}
						else
							trialEligible = false;

					binding.typeText.setText(offerDetail.getFormattedPrice());
					yearPrice = offerDetail;

				}
			}
			// Yearly saving as a percentage of twelve monthly payments: monthly 5,000,000 micros
			// and yearly 40,000,000 give (60,000,000 − 40,000,000) / 6,000,000,000 × 10000 = 33.3,
			// shown as 33%. It relies on both products having been matched in the loop.
			float discPercentage = (monthPrice.getPriceAmountMicros()*12 - yearPrice.getPriceAmountMicros())
					/ (monthPrice.getPriceAmountMicros()*12*100f) * 10000f;
			binding.detailText.setText(getString(2131886434,(int)discPercentage)+"%");
			updatePlanText();
			binding.progressBar.setVisibility(View.INVISIBLE);

		}
	}

	private void postPrices(List<ProductDetails> priceList) {
		try {
			// The billing callback may come off the main thread. If the fragment has lost its
			// activity, the exception is dropped silently.
			getActivity().runOnUiThread(() -> {
				showPrices(priceList);
			});
		}
		catch (Exception e) {
		}
	}

	private void showError() {
		binding.progressBar.setVisibility(View.INVISIBLE);
		UiHelper.showAlertDialog(getActivity());
	}

	private void showInfo() {
		binding.progressBar.setVisibility(View.INVISIBLE);
		UiHelper.showInfoPanel(getActivity());
	}

	private void hideProgress() {
		binding.progressBar.setVisibility(View.INVISIBLE);
	}

	/**
	 * The helper is built with the activity and a listener; onBillingReady starts the price query,
	 * so prices appear only after the connection succeeds.
	 */
	private void initBillingHelper() {
		try {
			// Guarded so onViewCreated and onResume can both call this without opening a second
			// connection.
			if (billingHelper == null) {
				billingHelper = new BillingHelper(getActivity(), new BillingHelper.Listener() {

					@Override
					public void onBillingReady() {
						binding.progressBar.setVisibility(View.VISIBLE);
						// An anonymous ArrayList subclass with an instance initializer lists the
						// monthly id first and the yearly id second.
						billingHelper.queryProductDetails(new ArrayList<String>() {{
										   add(getString(2131886470));
										   add(getString(2131886471));
									   }},
								priceList -> postPrices(priceList));
					}

					@Override
					public void onBillingDisconnected() {}

					@Override
					public void onPurchaseSuccess(Purchase purchase) {
						getActivity().runOnUiThread(() -> showInfo());
					}

					@Override
					public void onPurchaseError() {
						getActivity().runOnUiThread(() -> showError());
					}

					@Override
					public void onPurchaseCanceled() {
						getActivity().runOnUiThread(() -> hideProgress());
					}

				});
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Three cases: a trial-eligible yearly plan shows the trial button and a note with the date
	 * three days from today as month abbreviation and day; a yearly plan without a trial and the
	 * monthly plan share the button text but get different notes.
	 */
	private void updatePlanText() {
		if (trialEligible && selectedPlan==2) {
			binding.button.setText(getString(2131886462));
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DATE, 3);
			SimpleDateFormat df = new SimpleDateFormat("MMM d", Locale.getDefault());
			binding.noteText.setText(getString(2131886473, df.format(c.getTime())));
		} else if (selectedPlan==2) {
			binding.button.setText(getString(2131886241, getString(2131886136)));
			binding.noteText.setText(getString(2131886475));
		} else {
			binding.button.setText(getString(2131886241, getString(2131886136)));
			binding.noteText.setText(getString(2131886474));
		}
	}

    @Override
    public void onResume() { super.onResume(); initBillingHelper();}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// Nulled so the next onResume builds a new helper and reconnects.
			billingHelper.endConnection();
			billingHelper = null;
		}
		catch (Exception e) {

		}
	}
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try
		{
			// onResume runs after onViewCreated on first display and finds the helper already
			// built.
			initBillingHelper();
			updatePlanText();
			binding.monthlyPlanCard.setOnClickListener((View v) -> selectMonthlyPlan(v));
			binding.yearlyPlanCard.setOnClickListener((View v) -> selectYearlyPlan(v));
			binding.closeButton.setOnClickListener((View v) -> closeScreen(v));
			binding.button.setOnClickListener((View v) -> launchPurchase(v));
			binding.restoreButton.setOnClickListener((View v) -> restorePurchases(v));
		}
		catch (Exception e)
		{

		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailCardBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }
}
