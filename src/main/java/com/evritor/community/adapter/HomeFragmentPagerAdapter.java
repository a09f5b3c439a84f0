/*
 * Drives a tab ViewPager on the home screen, building one page and one tab icon per navigation
 * module held by the FunctionModel singleton. getCount calls getList, which cleans that list and
 * caches it in mList; getItem and getIconResId read mList by position, so getCount must have run
 * first. setUpdate marks positions for rebuilding, and instantiateItem then swaps the cached
 * fragment for a fresh one once. The pass-code page is kept so callers can reach it through
 * getPassCodeFragment.
 */
package com.evritor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ascendas.asb.R;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.evritor.community.home.ComServiceFragment;
import com.evritor.community.home.HomeFragmentNative;
import com.evritor.community.home.HumorFragment;
import com.evritor.community.home.PassCodeFragment;
import com.evritor.community.home.PersonalFragment;
import com.evritor.community.models.FunctionCacheUtil;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.views.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    private String[] mTables;
    private List<FunctionModuleInfo> mList;
    /**
     * One flag per position of mList, rebuilt by setUpdate; true means instantiateItem must
     * replace that position's fragment on its next call.
     */
    private boolean[] mUpdate;
    private FragmentManager fm;
    /**
     * Holds the pass-code page from the most recent getItem that built one; building a humor page
     * resets it to null.
     */
    private Fragment mFragment;
    
    /**
     * Order matches the branch order in getIconResId: home, employee service, pass code,
     * enterprise service, personal, humor.
     */
    private static final int[] ICONS = new int[] {
    		R.drawable.selector_tab_home_fragment,
    		R.drawable.selector_tab_person_service_fragment,
    		R.drawable.selector_tab_code_fragment,
    		R.drawable.selector_tab_company_service_fragment,
    		R.drawable.selector_tab_personal_fragment,
    		R.drawable.selector_tab_humor_fragment
        };
    
    public HomeFragmentPagerAdapter(FragmentManager fm,String[] tables) {
        super(fm);
        this.mTables = tables;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
    	// A null module or an unrecognised code yields an empty page.
    	Fragment item = null;
    	// Throws if getCount has not yet filled mList.
    	FunctionModuleInfo mod = mList.get(position);
    	if (mod != null){
	    	if (JumpUtils.isHome(mod)){
	    		item = HomeFragmentNative.newInstance();
	    	}else if (JumpUtils.isEmployeeService(mod)){
	    		item = ComServiceFragment.newInstance(mod.getName());
	    		((ComServiceFragment)item).setFunctionModule(mod);
	    	}else if (JumpUtils.isPassCode(mod)){
	    		item = PassCodeFragment.newInstance(mod.getName());
	    		((PassCodeFragment)item).setFunctionModule(mod);
	    		// Remembered so getPassCodeFragment can return this page.
	    		mFragment = item;
	    		FunctionCacheUtil.setIsHumor(false);
	    	}else if (JumpUtils.isEnterpriceService(mod)){
	    		item = ComServiceFragment.newInstance(mod.getName());
	    		((ComServiceFragment)item).setFunctionModule(mod);
	    	}else if (JumpUtils.isPersonal(mod)){
	    		item = PersonalFragment.newInstance(getPageTitle(position).toString());
	    		((PersonalFragment)item).setFunctionModule(mod);
	    	}else if (JumpUtils.isHumor(mod)){
	    		item = HumorFragment.newInstance("");
	    		((HumorFragment)item).setFunctionModule(mod);
	    		mFragment = null;
	    		FunctionCacheUtil.setIsHumor(true);
	    	}
    	}
        // Any other module type, or a null entry, yields a plain empty fragment.
        return item != null ? item : new Fragment();
    }

    @Override
    public int getItemPosition(Object object) {
    	LogUtils.e("FFF", "getItemPosition..." + object.toString());
    	// Home pages stay in place on notifyDataSetChanged; every other page returns
    	// POSITION_NONE, so the ViewPager destroys and re-instantiates it.
    	if (object instanceof HomeFragmentNative){
    		LogUtils.e("FFF", "is HomeFragment...");
    		return POSITION_UNCHANGED;
    	}else{
    		return POSITION_NONE;
    	}
	}
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	LogUtils.e("FFF", "instantiateItem..." + position + "," + getUpdateFlag(position));
    	// The superclass returns the fragment already in the FragmentManager under this position's
    	// tag, if one exists, so without the flag check the old page would simply be reused.
    	Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (!getUpdateFlag(position)){
            return fragment;
        }
        // Replace the cached fragment with a freshly created one under the same tag
        String tag = fragment.getTag();
        FragmentTransaction ft = fm.beginTransaction();
        // Removing and adding under the same tag in one transaction keeps the superclass able to
        // find the new fragment by tag later.
        ft.remove(fragment);
        fragment = getItem(position);
        ft.add(container.getId(), fragment, tag);
        ft.attach(fragment);
        // Commits in its own transaction, separate from the adapter's own transaction, and
        // tolerates being called after the activity saved its state.
        ft.commitAllowingStateLoss();

        // Cleared so the replacement happens once per setUpdate call, not on every
        // re-instantiation.
        setUpdateFlag(position, false);
        return fragment;
    }
    
    @Override
    public int getCount() {
    	// Refreshes mList on every count query, so the pages follow the latest navigation data.
    	mList = getList();
        if (mList != null){
        	return mList.size();
        }else{
        	return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

	@Override
	public int getIconResId(int index) {
		FunctionModuleInfo mod = mList.get(index);
		if (mod != null){
	    	if (JumpUtils.isHome(mod)){
	    		return ICONS[0];
	    	}else if (JumpUtils.isEmployeeService(mod)){
	    		return ICONS[1];
	    	}else if (JumpUtils.isPassCode(mod)){
	    		return ICONS[2];
	    	}else if (JumpUtils.isEnterpriceService(mod)){
	    		return ICONS[3];
	    	}else if (JumpUtils.isPersonal(mod)){
	    		return ICONS[4];
	    	}else if (JumpUtils.isHumor(mod)){
	    		return ICONS[5];
	    	}
		}
        // Null entries and unrecognised modules fall back to the humor icon.
        return ICONS[5];
	}
	
	@Override
	public String[] getIconPath(int index) {
		// Only position 2 gets remote image paths, taken from the module with code "M06"; every
		// other index returns null.
		if (index == 2){
			FunctionModuleInfo mod = getHumor();
			if (mod != null){
    			return new String[]{mod.getImg(), mod.getSelectImg()};
    		}
		}
        return null;
	}
	
	public Fragment getPassCodeFragment(){
		return mFragment;
	}
	
	public void setTables(String[] mTables){
		this.mTables = mTables;
	}
	
	/**
	 * Requires mList, so it does nothing before getCount has run. Home positions stay false; the
	 * five other recognised types are set true; unrecognised or null entries keep the array's
	 * default false.
	 */
	public void setUpdate(boolean update){
		if (mList == null){
			return;
		}
		mUpdate = new boolean[mList.size()];
		for(int i = 0; i < mList.size(); i++){
			FunctionModuleInfo mod = mList.get(i);
			if (mod != null){
				if (JumpUtils.isHome(mod)){
					setUpdateFlag(i, false);
				}else if (JumpUtils.isEmployeeService(mod)){
					setUpdateFlag(i, true);
				}else if (JumpUtils.isPassCode(mod)){
					setUpdateFlag(i, true);
				}else if (JumpUtils.isEnterpriceService(mod)){
					setUpdateFlag(i, true);
				}else if (JumpUtils.isPersonal(mod)){
					setUpdateFlag(i, true);
				}else if (JumpUtils.isHumor(mod)){
					setUpdateFlag(i, true);
				}
			}
		}
	}
	
	private boolean getUpdateFlag(int index){
		// Out-of-range or unset flags read as false, so no replacement happens.
		if (mUpdate != null && index < mUpdate.length){
			return mUpdate[index];
		}else{
			return false;
		}
	}
	
	private void setUpdateFlag(int index, boolean flag){
		if (mUpdate != null && index < mUpdate.length){
			mUpdate[index] = flag;
		}
	}

	private FunctionModuleInfo getHumor() {
		return getFuncModule("M06");
    }
	
	private FunctionModuleInfo getProperty() {
		return getFuncModule("M04");
    }
	
	private FunctionModuleInfo getPersonal() {
		return getFuncModule("M05");
    }
	
	/**
	 * Linear search of the navigation list returning the first non-null entry whose code equals
	 * the argument; a null or empty code, or no match, returns null.
	 */
	private FunctionModuleInfo getFuncModule(String code) {
		FunctionModuleInfo mode = null;
		if (code != null && !code.equals("")){
			List<FunctionModuleInfo> nav = FunctionModel.getInstance().getFuncNav();
			if (nav != null && nav.size() > 0){
				for (int i = 0; i < nav.size(); i++){
					mode = nav.get(i);
					if (mode != null){
						if (code.equals(mode.getCode())){
							return mode;
						}
					}
				}
			}
		}
		return null;
    }
	
	private FunctionModuleInfo getPersonService(){
		return getFuncModule("M02");
	}
	
	private FunctionModuleInfo getCompanyService(){
		return getFuncModule("M04");
	}
	
	/**
	 * Guarantees a home entry at index 0: when the list is null, empty, or starts with a non-home
	 * module, a new entry with code "M01" is inserted first.
	 */
	public List<FunctionModuleInfo> getList(){
		List<FunctionModuleInfo> list = FunctionModel.getInstance().getFuncNav();
		boolean addHome = false;
		if (list == null){
			list = new ArrayList<FunctionModuleInfo>();
			addHome = true;
		}else{
			if (list.size() == 0){
				addHome = true;
			}else if (list.size() > 0){
				FunctionModuleInfo func = list.get(0);
				if (!JumpUtils.isHome(func)){
					addHome = true;
				}
			}
		}
		if (addHome){
			FunctionModuleInfo func = new FunctionModuleInfo();
			func.setCode("M01");
			func.setName("首页");
			list.add(0, func);
		}
		FunctionModuleInfo mode = null;
		
		// Drop entries without a code and entries whose code was already seen
		List<String> codes = new ArrayList<String>();
		// Each removal shifts later entries down, so i is stepped back to re-check the same index.
		// Example: [M01, null, M02, M02] becomes [M01, M02]; the null at 1 is removed, the M02
		// that moves there is kept, and the M02 at 2 is dropped.
		for (int i = 0; i < list.size(); i++){
			mode = list.get(i);
			if (mode == null || TextUtils.isEmpty(mode.getCode())){
				list.remove(i);
				i --;
				continue;
			}
			// The first occurrence of a code wins, so a later "M01" entry after an inserted home
			// entry is removed.
			if (codes.contains(mode.getCode())){
				list.remove(i);
				i --;
				continue;
			}
			codes.add(mode.getCode());
		}
		return list;
	}
	
}
