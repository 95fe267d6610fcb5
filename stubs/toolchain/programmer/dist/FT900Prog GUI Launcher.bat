echo Stand-in for the FT900 programmer GUI launcher of the FT90x toolchain.
