/*
 * Shows the pay screen. A click on its button asks Billing.service to pay. On success it records
 * the paid flag through SharePayed and pops back; on failure it shows a toast and stays. The
 * bottom bar is hidden each time the view is created, and this fragment never shows it again.
 */
package com.gallabex.psjiaocheng

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import billing.Billing

class PayFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pay, container, false)
        view.findViewById<Button>(R.id.button_pay).setOnClickListener {
            // The callback may run synchronously, as the test's PayService does, so requireContext
            // inside it needs the fragment still attached.
            Billing.service.pay(requireActivity()) { paid ->
                if (paid) {
                    // The value written is "1"; tests only check that the stored value is
                    // non-blank.
                    SharePayed.putString("payed", "1", requireContext())
                    // Returns to whichever screen opened the pay screen; in the tests this is the
                    // lesson list.
                    findNavController().popBackStack()
                } else {
                    Toast.makeText(requireContext(), "支付未成功，内容仍未解锁", Toast.LENGTH_SHORT).show()
                }
            }
        }
        (activity as MainActivity).hideBottomNavigationView()
        return view
    }
}
