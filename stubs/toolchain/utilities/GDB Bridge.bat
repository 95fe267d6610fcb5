echo Stand-in for the GDB Bridge utility of the FT90x toolchain.
